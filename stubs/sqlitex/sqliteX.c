/* Empty stand-in for the native library of the SQLite Android bindings (libsqliteX); the app only calls System.loadLibrary("sqliteX"). */
