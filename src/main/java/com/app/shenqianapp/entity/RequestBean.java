/*
 * Holds the parameters of a location query: a latitude/longitude box, a target point, a gender
 * filter and paging values. All of them are set and read with no checks.
 */
package com.app.shenqianapp.entity;

public class RequestBean {

    private Integer gender;
    /**
     * The box and target fields are primitive doubles, so any left unset read 0.0. Nothing checks
     * that a min value is below its max.
     */
    private double maxlat;
    private double maxlng;
    private double minlat;
    private double minlng;

    /**
     * gender, pageNum and pageSize are Integer, so unlike the coordinates they can stay null when
     * unset.
     */
    private Integer pageNum;
    private Integer pageSize;

    /**
     * targetlat and targetlng form a point separate from the box bounds; setting one group never
     * changes the other.
     */
    private double targetlat;
    private double targetlng;

    public Integer getGender() {
        return gender;
    }

    public double getMaxlat() {
        return maxlat;
    }

    public double getMaxlng() {
        return maxlng;
    }

    public double getMinlat() {
        return minlat;
    }

    public double getMinlng() {
        return minlng;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public double getTargetlat() {
        return targetlat;
    }

    public double getTargetlng() {
        return targetlng;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setMaxlat(double maxlat) {
        this.maxlat = maxlat;
    }

    public void setMaxlng(double maxlng) {
        this.maxlng = maxlng;
    }

    public void setMinlat(double minlat) {
        this.minlat = minlat;
    }

    public void setMinlng(double minlng) {
        this.minlng = minlng;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTargetlat(double targetlat) {
        this.targetlat = targetlat;
    }

    public void setTargetlng(double targetlng) {
        this.targetlng = targetlng;
    }
}
