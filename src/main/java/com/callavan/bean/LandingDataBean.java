/*
 * Groups plain holders for the parts of the landing replies: institute cards with their Address,
 * course cards, video or image entries, and testimonials. The two card types have full
 * constructors as well as getters, so they can be built in code as well as read from a reply. The
 * other types have only getters. Prices, ratings and counts are all kept as text, so any
 * arithmetic or numeric sorting must parse them first.
 */
package com.callavan.bean;

import java.util.List;

/**
 * Items of the landing replies (getmedisquadHomeData, getInstituteHomeData): institutes, courses,
 * videos and gallery images, and testimonials. category and categoryData are kept as read, only
 * their text is searched.
 */
public class LandingDataBean {

    /**
     * An institute card (data.instituteData item).
     */
    public static class InstituteData {

        /**
         * Elements are typed as Object because this class fixes no shape for category entries; a
         * reader must check each element's type before using it.
         */
        private List<Object> category;
        private String instituteId;
        private String name;
        private String phone;
        private String email;
        private String logo;
        /**
         * A nested object rather than flat fields; it may be null, so read the city through it
         * only after a null check.
         */
        private Address address;
        private String status;
        private String rating;
        private String student;
        private String logoContent;

        /**
         * Stores each argument as given, with no checks; the category list is kept by reference,
         * so later changes by the caller show through here.
         */
        public InstituteData(List<Object> category, String instituteId, String name, String phone, String email, String logo,
                             Address address, String status, String rating, String student, String logoContent) {
            this.category = category;
            this.instituteId = instituteId;
            this.name = name;
            this.phone = phone;
            this.email = email;
            this.logo = logo;
            this.address = address;
            this.status = status;
            this.rating = rating;
            this.student = student;
            this.logoContent = logoContent;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<Object> getCategory() {
            return category;
        }

        public String getInstituteId() {
            return instituteId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getLogo() {
            return logo;
        }

        public Address getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }

        public String getRating() {
            return rating;
        }

        public String getStudent() {
            return student;
        }

        public String getLogoContent() {
            return logoContent;
        }
    }

    /**
     * Address of an institute.
     */
    public static class Address {

        /**
         * The only address part held; other address fields in a reply are not read into this
         * class.
         */
        private String city;

        public String getCity() {
            return city;
        }
    }

    /**
     * A course card of an institute (data.courseList item).
     */
    public static class CourseList {

        /**
         * Typed as Object for the same reason as an institute's category: entries have no fixed
         * shape here.
         */
        private List<Object> categoryData;
        private String rating;
        private String productId;
        private String instituteId;
        private String name;
        private String description;
        /**
         * regularPrice and salePrice are text; compare or subtract them only after parsing, since
         * "90" sorts after "100" as a string.
         */
        private String regularPrice;
        private String salePrice;
        /**
         * A count kept as text, like rating and the prices.
         */
        private String studentCount;

        /**
         * Stores each argument as given, with no checks; categoryData is kept by reference.
         */
        public CourseList(List<Object> categoryData, String rating, String productId, String instituteId, String name,
                          String description, String regularPrice, String salePrice, String studentCount) {
            this.categoryData = categoryData;
            this.rating = rating;
            this.productId = productId;
            this.instituteId = instituteId;
            this.name = name;
            this.description = description;
            this.regularPrice = regularPrice;
            this.salePrice = salePrice;
            this.studentCount = studentCount;
        }

        public List<Object> getCategoryData() {
            return categoryData;
        }

        public String getRating() {
            return rating;
        }

        public String getProductId() {
            return productId;
        }

        public String getInstituteId() {
            return instituteId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getRegularPrice() {
            return regularPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getStudentCount() {
            return studentCount;
        }
    }

    /**
     * A video or gallery image (contentDetails.courseVideos / galleryImages item).
     */
    public static class CommanContent {

        /**
         * name is the entry's label, and content is its video or image value as sent.
         */
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * A testimonial; description is HTML.
     */
    public static class Testimonial {

        private String title;
        private String description;
        /**
         * image is kept as the reply's text.
         */
        private String image;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }
    }
}
