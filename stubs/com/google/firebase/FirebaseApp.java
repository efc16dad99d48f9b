package com.google.firebase;
public class FirebaseApp { public static FirebaseApp getInstance() { return new FirebaseApp(); } }
