/*
 * Value object describing a screen's width, height, density, xdpi and ydpi, all kept as strings
 * and created through the nested Builder. The fields are package-private with no setters, so
 * outside this package only the Builder writes them. equals and hashCode cover all five fields
 * with null-safe comparison.
 */
package pl.ixdavia.cm.android.analytics.model;

import java.io.Serializable;

/**
 * The device's screen.
 */
public class Screen implements Serializable {

    String width;

    String height;

    String density;

    String xdpi;

    String ydpi;

    Screen() {
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getDensity() {
        return density;
    }

    public String getXdpi() {
        return xdpi;
    }

    public String getYdpi() {
        return ydpi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Screen that = (Screen) o;
        // All five fields take part, and sizes are compared as text, so a width of "1080" does not
        // equal "1080.0".
        return (width == null ? that.width == null : width.equals(that.width)) && (height == null ? that.height == null : height.equals(that.height)) && (density == null ? that.density == null : density.equals(that.density)) && (xdpi == null ? that.xdpi == null : xdpi.equals(that.xdpi)) && (ydpi == null ? that.ydpi == null : ydpi.equals(that.ydpi));
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Each step multiplies the running sum by 31 and adds the field's hash, with null adding
        // 0. For example, only xdpi "a" set gives 97 * 31 = 3007, and only ydpi "a" set gives 97.
        result = 31 * result + (width != null ? width.hashCode() : 0);
        result = 31 * result + (height != null ? height.hashCode() : 0);
        result = 31 * result + (density != null ? density.hashCode() : 0);
        result = 31 * result + (xdpi != null ? xdpi.hashCode() : 0);
        result = 31 * result + (ydpi != null ? ydpi.hashCode() : 0);
        return result;
    }

    public static class Builder {

        private Screen screen;

        public Builder() {
            // The builder fills this single instance and build returns it, so a with-call after
            // build changes the Screen already handed out.
            screen = new Screen();
        }

        public Builder withWidth(String width) {
            screen.width = width;
            return this;
        }

        public Builder withHeight(String height) {
            screen.height = height;
            return this;
        }

        public Builder withDensity(String density) {
            screen.density = density;
            return this;
        }

        public Builder withXdpi(String xdpi) {
            screen.xdpi = xdpi;
            return this;
        }

        public Builder withYdpi(String ydpi) {
            screen.ydpi = ydpi;
            return this;
        }

        public Screen build() {
            return screen;
        }
    }
}
