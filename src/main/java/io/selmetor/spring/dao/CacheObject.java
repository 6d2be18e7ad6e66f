/*
 * Holds one cached file as a plain mutable bean. The constructor takes all eight values, and each
 * field has a getter and setter, with no checks anywhere. validTill is a boxed Long so it may hold
 * null, while touched and length are primitive longs and always hold a number.
 */
package io.selmetor.spring.dao;

/**
 * One cached file: the URL it was fetched from, where it lies in the cache directory, and how long
 * it stays valid.
 */
public class CacheObject {
    private int _id;
    private String url;
    private String key;
    private String relativePath;
    private String eTag;
    /**
     * Boxed, so null is a possible value; unboxing a null into a long throws NullPointerException.
     */
    private Long validTill;
    private long touched;
    private long length;

    /**
     * Stores the arguments as given; none is validated, and a null validTill is kept as null.
     */
    public CacheObject(int _id, String url, String key, String relativePath, String eTag, Long validTill, long touched, long length) {
        this._id = _id;
        this.url = url;
        this.key = key;
        this.relativePath = relativePath;
        this.eTag = eTag;
        this.validTill = validTill;
        this.touched = touched;
        this.length = length;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    /**
     * May return null; check before unboxing.
     */
    public Long getValidTill() {
        return validTill;
    }

    public void setValidTill(Long validTill) {
        this.validTill = validTill;
    }

    public long getTouched() {
        return touched;
    }

    public void setTouched(long touched) {
        this.touched = touched;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
