/*
 * Plain state for one bubble with no behaviour of its own: fields change only through the setters,
 * so applying the speeds to x and y each frame is left to the code that draws it.
 */
package com.zenbero.hsnew.utils.searchpopview;

/**
 * One rising bubble of SearchPopView: position, radius and per-frame speed, all in pixels.
 */
public class Bubble {
    private float radius;
    /**
     * Speeds are stored as given; the class sets no sign or range for them.
     */
    private float speedY;
    private float speedX;
    private float x;
    private float y;

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSpeedY() {
        return speedY;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public float getSpeedX() {
        return speedX;
    }

    public void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
