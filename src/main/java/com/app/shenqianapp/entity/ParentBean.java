package com.app.shenqianapp.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A province with its cities, or a group with its items, as read from the asset lists.
 */
@Getter
@Setter
public class ParentBean {
    private String name;
    private boolean selected;
    private List<SelectBean> city;

    public ParentBean(String name) {
        this.name = name;
    }

    @Getter
    @Setter
    public static class SelectBean {
        private String name;
        private boolean selected;

        public SelectBean(String name) {
            this.name = name;
        }
    }
}
