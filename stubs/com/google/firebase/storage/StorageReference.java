package com.google.firebase.storage;
import com.google.android.gms.tasks.*;
public class StorageReference { final String p; StorageReference(String p) { this.p = p; } public String getPath() { return p; } public String getName() { return p; }
 public UploadTask putFile(android.net.Uri u) { return null; } public FileDownloadTask getFile(java.io.File f) { return null; } public Task<Void> delete() { return Tasks.forResult(null); } }
