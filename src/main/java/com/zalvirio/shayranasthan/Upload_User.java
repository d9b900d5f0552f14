package com.zalvirio.shayranasthan;

/**
 * A user's shayari image, kept out of Home's feed in its own node.
 */
public class Upload_User extends Upload_developer {
    @Override
    String node(){
        return "User_Image";
    }
}
