package com.garrilix.common.model.videoshow;

import java.util.List;

/**
 * The news channels of the tool page.
 */
public class NewsTypeNameModel {
    public static class Result {
        /**
         * Unlike RedPaperModel's lists this has no default, so it is null unless the response
         * fills it.
         */
        private List<Tap> tap;

        public List<Tap> getTap() {
            return tap;
        }

        /** A channel: its title and the content SDK's channel key. */
        public static class Tap {
            private String name;
            private String key;

            public String getName() {
                return name;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
