/*
 * Part of stubs/server (the replacement for the app's backend).
 * Landing endpoints of api.md §3.2, no token needed: getmedisquadHomeData (LandingNewctivity),
 * getInstituteHomeData (InstituteLandingActivity), getMasterData?type=institute|category
 * (institute/category spinners). Built from the seed and the live enrolments and ratings.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class LandingApi {
    private LandingApi() {
    }

    static void register(final Server s) {
        s.route("getmedisquadHomeData", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                return homeData(r.store);
            }
        });
        s.route("getInstituteHomeData", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                return instituteHomeData(r.store, r.param("instituteId", "institute", "id"));
            }
        });
        s.route("getMasterData", new Server.Handler() {
            @Override
            public JsonObject handle(Request r) {
                return masterData(r.store, r.param("type"));
            }
        });
    }

    /** {contentDetails:{bannerContent,courseVideos}, instituteData:[..], testimonial:[..]}; banner content is a full URL. */
    static JsonObject homeData(Store st) {
        JsonObject content = new JsonObject();
        content.add("bannerContent", Server.arr(st.landing, "bannerContent").deepCopy());
        content.add("courseVideos", Server.arr(st.landing, "courseVideos").deepCopy());
        JsonArray institutes = new JsonArray();
        for (JsonObject i : st.institutes.values()) {
            if (!Server.str(i, "status").equals("0")) institutes.add(instituteData(st, i));
        }
        JsonObject data = new JsonObject();
        data.add("contentDetails", content);
        data.add("instituteData", institutes);
        data.add("testimonial", Server.arr(st.landing, "testimonial").deepCopy());
        return Server.ok("Success", data);
    }

    /** Body {instituteId}: the institute's banners (file names), gallery, logo, videos, courses and testimonials. */
    static JsonObject instituteHomeData(Store st, String instituteId) {
        if (instituteId.isEmpty()) return Server.fail(400, "instituteId is required");
        JsonObject inst = st.institute(instituteId);
        if (inst == null) return Server.fail(404, "Institute not found");
        JsonObject seedContent = Server.obj(inst, "content");
        JsonObject content = new JsonObject();
        content.add("bannerContent", Server.arr(seedContent, "bannerContent").deepCopy());
        content.add("galleryImages", Server.arr(seedContent, "galleryImages").deepCopy());
        content.addProperty("logoContent", Server.str(inst, "logoContent"));
        content.add("courseVideos", Server.arr(seedContent, "courseVideos").deepCopy());
        JsonArray courses = new JsonArray();
        for (JsonObject p : st.productsOf(instituteId)) {
            if (!Server.str(p, "status").equals("0")) courses.add(courseData(st, p));
        }
        JsonObject data = new JsonObject();
        data.add("contentDetails", content);
        data.add("courseList", courses);
        data.add("testimonial", Server.arr(inst, "testimonial").deepCopy());
        data.add("instituteData", instituteData(st, inst));
        return Server.ok("Success", data);
    }

    /** type "institute" (or empty): [{id, instituteId, name}]; "category": [{id, name, category, subcategory[]}]. */
    static JsonObject masterData(Store st, String type) {
        JsonArray list = new JsonArray();
        if (type.isEmpty() || type.equalsIgnoreCase("institute")) {
            for (JsonObject i : st.institutes.values()) {
                if (Server.str(i, "status").equals("0")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Server.str(i, "instituteId"));
                o.addProperty("instituteId", Server.str(i, "instituteId"));
                o.addProperty("name", Server.str(i, "name"));
                list.add(o);
            }
        } else if (type.equalsIgnoreCase("category")) {
            for (JsonElement e : st.categories) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", Server.str(c, "id"));
                o.addProperty("name", Server.str(c, "category"));
                o.addProperty("category", Server.str(c, "category"));
                o.add("subcategory", Server.arr(c, "subcategory").deepCopy());
                list.add(o);
            }
        } else {
            return Server.fail(400, "Unknown type: " + type);
        }
        return Server.ok("Success", list);
    }

    /** LandingDataBean.InstituteData: every key present; rating "4.5" or null; student a count string. */
    static JsonObject instituteData(Store st, JsonObject i) {
        String id = Server.str(i, "instituteId");
        JsonObject o = new JsonObject();
        o.addProperty("instituteId", id);
        o.addProperty("name", Server.str(i, "name"));
        o.addProperty("phone", Server.str(i, "phone"));
        o.addProperty("email", Server.str(i, "email"));
        o.addProperty("logo", Server.str(i, "logo"));
        o.addProperty("logoContent", Server.str(i, "logoContent"));
        JsonObject seedAddress = Server.obj(i, "address");
        JsonObject address = new JsonObject();
        for (String k : new String[]{"address", "city", "state", "country", "postalCode"}) {
            address.addProperty(k, Server.str(seedAddress, k));
        }
        o.add("address", address);
        o.addProperty("status", Server.str(i, "status").isEmpty() ? "1" : Server.str(i, "status"));
        String rating = Server.str(i, "rating");
        if (rating.isEmpty()) o.add("rating", JsonNull.INSTANCE);
        else o.addProperty("rating", rating);
        o.addProperty("student", String.valueOf(studentCount(st, id)));
        o.add("category", Server.arr(i, "category").deepCopy());
        return o;
    }

    /** Students of an institute: users registered with it plus buyers of its courses, each once. */
    static int studentCount(Store st, String instituteId) {
        Set<String> ids = new HashSet<String>();
        for (JsonObject u : st.users.values()) {
            if (Server.str(u, "instituteId").equals(instituteId) && !Server.str(u, "userType").equalsIgnoreCase("INSTRUCTOR")) {
                ids.add(Server.str(u, "userId"));
            }
        }
        for (JsonObject e : st.enrolments.values()) {
            JsonObject p = st.product(Server.str(e, "courseId"));
            if (p != null && Server.str(p, "instituteId").equals(instituteId) && Store.purchased(e)) {
                ids.add(Server.str(e, "userId"));
            }
        }
        return ids.size();
    }

    /** LandingDataBean.CourseList of a product: rating = average of its ratings (else seed rating, else null). */
    static JsonObject courseData(Store st, JsonObject p) {
        String id = Server.str(p, "productId");
        JsonObject o = new JsonObject();
        o.addProperty("productId", id);
        o.addProperty("courseId", id);
        o.addProperty("instituteId", Server.str(p, "instituteId"));
        o.addProperty("name", Server.str(p, "title", "name"));
        o.addProperty("title", Server.str(p, "title", "name"));
        o.addProperty("description", Server.str(p, "description"));
        o.addProperty("thumbnailImage", Server.str(p, "thumbnailImage"));
        o.addProperty("regularPrice", Server.str(p, "regularPrice"));
        o.addProperty("salePrice", Server.str(p, "salePrice"));
        Double avg = st.averageRating("product", id);
        String rating = avg != null ? Store.oneDecimal(avg) : Server.str(p, "rating");
        if (rating.isEmpty()) o.add("rating", JsonNull.INSTANCE);
        else o.addProperty("rating", rating);
        o.addProperty("studentCount", String.valueOf(st.studentCount(id)));
        o.add("categoryData", st.categoryNames(p));
        return o;
    }
}
