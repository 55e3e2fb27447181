package com.alibaba.griver.api.common.menu;

/** An app's rating as the menu shows it; a click opens the rating page. */
public class RatingModel {
    public interface ClickListener {
        void click();
    }

    public String ratingScore;
    public ClickListener clickListener;
}
