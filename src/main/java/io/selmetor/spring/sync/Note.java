package io.selmetor.spring.sync;

import io.selmetor.spring.model.ConfigPayload;

import java.util.List;

/** A note shown in the widget, as the server sends it and as it is saved. */
public class Note {
    private String id;
    private String updatedAt;
    private String createdAt;
    private String createdBy;
    private String title;
    private ConfigPayload body;
    private List<String> visibleTo;
    /** The image's name on the server. */
    private String name;
    /** The body file's name on the server. */
    private String bodyPlain;
    /** The suffix of the body file in the cache. */
    private String bodyRich;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(ConfigPayload body) {
        this.body = body;
    }

    public void setVisibleTo(List<String> visibleTo) {
        this.visibleTo = visibleTo;
    }

    public String getName() {
        return name;
    }

    public String getBodyPlain() {
        return bodyPlain;
    }

    public String getBodyRich() {
        return bodyRich;
    }
}
