/*
 * Mirrors the getPartlist reply: a success flag and message, the product's sale price, the number
 * of installments, and data items that each list product ids with quantities. The Boolean and
 * Integer fields are boxed, so they can be null, and unboxing one without a check throws
 * NullPointerException.
 */
package com.callavan.bean;

import java.util.List;

/**
 * Reply of getPartlist: the next installment of a course bought in parts.
 */
public class PartPaymentBean {

    private Boolean success;
    private String msg;
    /**
     * The sale price stays as text, while the installment count is a number.
     */
    private String productsaleprice;
    private Integer numPartPayment;
    private List<Datum> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getProductsaleprice() {
        return productsaleprice;
    }

    public Integer getNumPartPayment() {
        return numPartPayment;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One data entry; its productDetail lists the products it covers.
     */
    public static class Datum {

        private List<ProductDetail> productDetail;

        public List<ProductDetail> getProductDetail() {
            return productDetail;
        }
    }

    public static class ProductDetail {

        /**
         * productId and quantity are boxed Integers, so either may be null when read.
         */
        private Integer productId;
        private Integer quantity;

        public Integer getProductId() {
            return productId;
        }

        public Integer getQuantity() {
            return quantity;
        }
    }
}
