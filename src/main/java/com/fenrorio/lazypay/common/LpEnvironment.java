/*
 * Lists the deployment targets, with each constant supplying its own service base URL, vault token
 * URL and vault token update URL through constant-specific method bodies. NONE returns null from
 * all three getters, so a caller using it must handle null instead of a URL.
 */
package com.fenrorio.lazypay.common;

public enum LpEnvironment {
    SANDBOX {
        @Override
        public String getLazyPayUrl() {
            return "https://sandbox-api.laterservice.example";
        }

        @Override
        public String getVaultTokenUrl() {
            return "https://sandbox-vault.gateway.example";
        }

        @Override
        public String getVaultTokenUpdateUrl() {
            return "";
        }

        // toString matches the constant name here; PRODUCTION and NONE rely on the default
        // Enum.toString, which also returns the name, so all four print the same as name().
        @Override
        public String toString() {
            return "SANDBOX";
        }
    },

    STAGING {
        @Override
        public String getLazyPayUrl() {
            return "https://staging.laterservice.example";
        }

        @Override
        public String getVaultTokenUrl() {
            return "https://vault.test.gateway.example";
        }

        @Override
        public String getVaultTokenUpdateUrl() {
            return "";
        }

        @Override
        public String toString() {
            return "STAGING";
        }
    },

    PRODUCTION {
        @Override
        public String getLazyPayUrl() {
            return "https://api.laterservice.example";
        }

        @Override
        public String getVaultTokenUrl() {
            return "https://vault.gateway.example";
        }

        @Override
        public String getVaultTokenUpdateUrl() {
            return "";
        }
    },

    NONE {
        @Override
        public String getLazyPayUrl() {
            return null;
        }

        @Override
        public String getVaultTokenUrl() {
            return null;
        }

        @Override
        public String getVaultTokenUpdateUrl() {
            return null;
        }
    };

    /**
     * Each constant must implement these three methods, so adding a constant without them does not
     * compile.
     */
    public abstract String getLazyPayUrl();

    public abstract String getVaultTokenUrl();

    public abstract String getVaultTokenUpdateUrl();
}
