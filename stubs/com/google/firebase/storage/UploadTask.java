package com.google.firebase.storage;
public abstract class UploadTask extends com.google.android.gms.tasks.Task<UploadTask.TaskSnapshot> { public static class TaskSnapshot {} }
