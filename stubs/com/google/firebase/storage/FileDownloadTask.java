package com.google.firebase.storage;
public abstract class FileDownloadTask extends com.google.android.gms.tasks.Task<FileDownloadTask.TaskSnapshot> { public static class TaskSnapshot {} }
