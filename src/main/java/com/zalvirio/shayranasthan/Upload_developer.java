/*
 * Lets the user pick an image, copies it to storage under the folder that node() names, then
 * pushes a Beckend_Deta holding its download URL as a new child of the database node of the same
 * name. Picking and uploading are separate taps. The picker's answer is kept in imageUri, and
 * upload refuses to run until that field is set. Subclasses change only node() to send images
 * elsewhere, as Upload_User does. The database write and the toast happen only after both the file
 * upload and the download-URL lookup succeed.
 */
package com.zalvirio.shayranasthan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Uploads a chosen image and pushes its download URL to node().
 */
public class Upload_developer extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;
    private Uri imageUri;
    private StorageReference mStorageRef;
    private DatabaseReference databaseReference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        mStorageRef = FirebaseStorage.getInstance().getReference();
        // node() is called here in onCreate, so an override fixes the database path before any
        // upload starts.
        databaseReference = FirebaseDatabase.getInstance().getReference(node());
        findViewById(R.id.choose_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),PICK_IMAGE);
            }
        });
        findViewById(R.id.upload_button_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }
    String node(){
        return "Developer_Image";
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty answer leaves any earlier imageUri in place.
        if(requestCode==PICK_IMAGE && resultCode==RESULT_OK && data!=null){
            imageUri=data.getData();
        }
    }
    private void upload(){
        if(imageUri==null){
            Toast.makeText(this,"Choose An Image First",Toast.LENGTH_SHORT).show();
            return;
        }
        // The storage path uses only the last path segment, so two files with the same name map to
        // the same object. For example, two picks of logo.png both go to Developer_Image/logo.png.
        final StorageReference reference=mStorageRef.child(node()+"/"+imageUri.getLastPathSegment());
        reference.putFile(imageUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                reference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        databaseReference.push().setValue(new Beckend_Deta(uri.toString()));
                        Toast.makeText(Upload_developer.this,"Uploaded",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
