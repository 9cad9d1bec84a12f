/*
 * Holds a title, a category and a tag list. It caps the tags at a fixed count when they are read
 * and can join them into one comma-separated string.
 */
package com.jaltabex.modules.video.struct;

import java.util.List;

public class VideoTagInfo {
    /**
     * Upper bound enforced by getTags, not by setTags.
     */
    private static final int MAX_TAG_COUNT = 10;

    private String title;
    private List<String> tags;
    private String category;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Truncation happens on read and replaces the stored list. With 12 tags, tags becomes a
     * subList view of the first 10. That view stays backed by the caller's original list, so
     * changes made to that list still show through.
     */
    public List<String> getTags() {
        if (tags != null) {
            if (tags.size() > MAX_TAG_COUNT) {
                tags = tags.subList(0, MAX_TAG_COUNT);
            }
        }
        return tags;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Goes through getTags, so at most 10 tags are joined. For ["a","b"] the builder holds "a,b,"
     * and the last comma is cut, giving "a,b".
     */
    public String joinTags() {
        if (getTags() == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String tag : getTags()) {
            builder.append(tag);
            builder.append(",");
        }
        // An empty list leaves the builder empty, and the method returns "".
        if (builder.length() > 0) {
            return builder.substring(0, builder.length() - 1);
        }
        return "";
    }
}
