package com.callavan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course as listed by myCourseList, getProductList and getCartListByApp. Serializable, since
 * cart lists travel between screens in Intents. "checked" is a local flag (part payment chosen in
 * the cart) that the server does not send.
 */
public class ProductBean implements Serializable {

    private String productId;
    private String courseId;
    private String title;
    private String name;
    private String description;
    private String thumbnailImage;
    private String price;
    private String regularPrice;
    private String salePrice;
    private String rating;
    private String orderStatus;
    private String cartStatus;
    private String readingStatus;
    private String status;
    private String instituteId;
    private boolean partpaymentstatus;
    private boolean baStatus;
    private boolean checked;
    private List<PartPayment> partPayment;

    public String getProductId() {
        return productId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getPrice() {
        return price;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getRating() {
        return rating;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCartStatus() {
        return cartStatus;
    }

    public String getReadingStatus() {
        return readingStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getInstituteId() {
        return instituteId;
    }

    public boolean isPartpaymentstatus() {
        return partpaymentstatus;
    }

    public boolean isBaStatus() {
        return baStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<PartPayment> getPartPayment() {
        return partPayment;
    }

    /**
     * One installment of a course bought in parts: the amount and the days it is due after.
     */
    public static class PartPayment implements Serializable {

        private String payment;
        private String days;

        public String getPayment() {
            return payment;
        }

        public String getDays() {
            return days;
        }
    }
}
