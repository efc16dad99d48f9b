// Stand-in for Firebase Storage's StorageMetadata (com.google.firebase:firebase-storage, not
// served): the answer to getMetadata for a stored file; the app only waits for it, reading none of
// its fields.
package com.google.firebase.storage;

public class StorageMetadata {

    StorageMetadata() {
    }
}
