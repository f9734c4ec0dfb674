package com.callavan.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of getCategory: data is the list of categories (Subcategory.Datum), each with its
 * subcategories. A Datum travels to the subcategory screen in a Bundle, so both nested types are
 * Serializable.
 */
public class AllCoursesCategoryBean {

    private Boolean success;
    private String msg;
    private ArrayList<Subcategory.Datum> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Subcategory.Datum> getData() {
        return data;
    }

    /**
     * A subcategory; its id is the categoryId of getProductList.
     */
    public static class Subcategory implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * A category with its subcategories.
         */
        public static class Datum implements Serializable {

            private String category;
            private ArrayList<Subcategory> subcategory;

            public String getCategory() {
                return category;
            }

            public ArrayList<Subcategory> getSubcategory() {
                return subcategory;
            }
        }
    }
}
