package io.realm;

import java.io.File;

/**
 * Stand-in for io.realm.RealmConfiguration: names the in-memory store (by file path, in the
 * directory given to Realm.init) and its initial data (for this app's tests).
 */
public class RealmConfiguration {

    private final String path;
    private final Realm.Transaction initialData;

    private RealmConfiguration(Builder builder) {
        path = new File(builder.directory, "default.realm").getAbsolutePath();
        initialData = builder.initialData;
    }

    String getPath() {
        return path;
    }

    Realm.Transaction getInitialData() {
        return initialData;
    }

    public static class Builder {

        private final File directory;
        private Realm.Transaction initialData;

        /** Throws IllegalStateException before Realm.init. */
        public Builder() {
            directory = Realm.getFilesDir();
        }

        /** Run once, in a transaction, when the store is first opened. */
        public Builder initialData(Realm.Transaction transaction) {
            initialData = transaction;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
