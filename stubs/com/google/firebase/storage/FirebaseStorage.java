package com.google.firebase.storage;
public class FirebaseStorage { public static FirebaseStorage getInstance(com.google.firebase.FirebaseApp a, String u) { return new FirebaseStorage(); }
 public StorageReference getReference(String p) { return new StorageReference(p); } public StorageReference getReferenceFromUrl(String p) { return new StorageReference(p); } }
