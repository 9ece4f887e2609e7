// Stand-in for Google Maps' Marker: a pin kept in its map's list, with position, title, snippet, icon and tag; remove() takes it out.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> map;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private LatLng position;
    private Object tag;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        map.remove(this);
    }
}
