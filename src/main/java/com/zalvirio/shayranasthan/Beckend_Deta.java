/*
 * Holds one image location read from the database, with a no-argument constructor so Firebase can
 * build it from a snapshot child.
 */
package com.zalvirio.shayranasthan;

public class Beckend_Deta {
    private String Image;

    public Beckend_Deta(){

    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public Beckend_Deta(String image) {
        Image = image;
    }
}
