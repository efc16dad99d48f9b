package com.google.firebase.firestore;
public @interface DocumentId {}
