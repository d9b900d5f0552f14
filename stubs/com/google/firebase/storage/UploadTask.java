// Stand-in for Firebase Storage: files are copied under java.io.tmpdir.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    UploadTask(Exception exception) { super(new TaskSnapshot(), exception); }

    public static class TaskSnapshot {
    }
}
