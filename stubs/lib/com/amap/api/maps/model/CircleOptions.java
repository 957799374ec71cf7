// Stand-in for the AMap circle options.
package com.amap.api.maps.model;

public final class CircleOptions {
    double radius;
    int strokeColor;
    float strokeWidth;

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
