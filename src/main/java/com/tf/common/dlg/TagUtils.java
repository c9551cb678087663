package com.tf.common.dlg;

import del.icio.us.beans.Post;
import del.icio.us.beans.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Utilities for tag names, tags and posts.
 */
public class TagUtils {

    /**
     * split a tag string to a string[] of tags.
     * @param tagString a tag string to parse.
     * @return parsed string[].
     */
    static String[] splitTags(String tagString) {
        // Space and "+" are both delimiters and runs of them collapse: "a+b  c" gives {"a", "b",
        // "c"}. An empty string gives an empty array, and null throws NullPointerException.
        StringTokenizer token = new StringTokenizer(tagString, " +");
        String[] tags = new String[token.countTokens()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = token.nextToken();
        }
        return tags;
    }

    /**
     * Joins tag names with "+".
     * @param tags tag names.
     * @return the joined string, or an empty string if tags is null.
     */
    public static String joinTags(String[] tags) {
        if (tags != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < tags.length; i++) {
                buffer.append(tags[i]);
                // No "+" after the last name: {"a", "b"} gives "a+b", and an empty array gives "".
                if (i != tags.length - 1) {
                    buffer.append("+");
                }
            }
            return buffer.toString();
        } else {
            return "";
        }
    }

    /**
     * find a tag object from {@link List} of tag objects.
     * <pre>
     * call {@link Tag#getTag()} for each element of list and compare with tagName.
     * </pre>
     * @param tags tag list to find.
     * @param tagName name of tag to find.
     * @return found tag, null if not found.
     */
    public static Tag findTag(List tags, String tagName) {
        for (int i = 0; i < tags.size(); i++) {
            Tag t = (Tag)tags.get(i);
            // The match ignores case and the first matching element wins. Every element must be a
            // Tag.
            if (t.getTag().equalsIgnoreCase(tagName)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Finds the tag object for each tag name.
     * @param tags tag list to search.
     * @param tagArray names of tags to find.
     * @return found tags, null entries for names not found; null if tagArray is null.
     */
    public static Tag[] findTags(List tags, String[] tagArray) {
        if (tagArray == null) {
            return null;
        }

        // Same length and order as tagArray, with null where a name has no tag.
        Tag[] focused = new Tag[tagArray.length];
        for (int i = 0; i < tagArray.length; i++) {
            focused[i] = findTag(tags, tagArray[i]);
        }
        return focused;
    }

    /**
     * check if a post has a tag which has a name parameter.
     * @param post a post to check
     * @param tagName a tag name to check
     * @return true if post has tag, false otherwise.
     */
    public static boolean hasTag(Post post, String tagName) {
        // The post's tags are split on a single space and compared ignoring case.
        String[] items = post.getTagsAsArray(" ");
        for (int i = 0; i < items.length; i++) {
            if (items[i].equalsIgnoreCase(tagName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * check if a post has a tags which has a names parameter.
     * @param post a post to check
     * @param tagNames tag names to check
     * @return true if post has all tags, false otherwise.
     */
    public static boolean hasAllTags(Post post, String[] tagNames) {
        // An empty tagNames array returns true, so filterPosts keeps every post for it.
        for (int i = 0; i < tagNames.length; i++) {
            if (hasTag(post, tagNames[i]) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * filter posts with tags.
     * @param posts Object array - posts to filter.
     * @param tagNames tag names a post must all have; null keeps all posts.
     * @return filtered posts array.
     */
    public static Post[] filterPosts(Object[] posts, String[] tagNames) {
        if (tagNames != null) {
            List filtered = new ArrayList();
            for (int i = 0; i < posts.length; i++) {
                // Every element must be a Post, otherwise ClassCastException is thrown.
                Post post = (Post)posts[i];
                if (hasAllTags(post, tagNames)) {
                    filtered.add(posts[i]);
                }
            }

            Post[] array = new Post[filtered.size()];
            for (int i = 0; i < filtered.size(); i++) {
                array[i] = (Post)filtered.get(i);
            }
            return array;
        } else {
            Post[] array = new Post[posts.length];
            // Even without filtering, a new Post[] is returned. An element that is not a Post
            // makes arraycopy throw ArrayStoreException.
            System.arraycopy(posts, 0, array, 0, posts.length);
            return array;
        }
    }
}
