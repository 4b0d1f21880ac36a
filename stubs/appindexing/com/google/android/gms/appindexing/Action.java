// Stand-in for play-services-appindexing, which no registry serves: an app-indexing action's values.
package com.google.android.gms.appindexing;

public class Action {
    final String type, actionStatus;
    final Thing object;

    Action(String type, Thing object, String actionStatus) {
        this.type = type;
        this.object = object;
        this.actionStatus = actionStatus;
    }

    public static class Builder {
        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String actionType) {
            type = actionType;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        /**
         * Builds even when setObject was never called, leaving object null in this stub; the
         * library's build() throws in that case.
         */
        public Action build() {
            return new Action(type, object, actionStatus);
        }
    }
}
