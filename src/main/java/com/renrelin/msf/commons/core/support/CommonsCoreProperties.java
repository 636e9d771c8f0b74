package com.renrelin.msf.commons.core.support;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings under commons.core: i18n.cache-seconds (how long message files are cached, -1 when
 * unset: for ever) and i18n.basenames (more message files on the classpath, e.g. messages/user).
 */
@ConfigurationProperties("commons")
public class CommonsCoreProperties {

    private final Core core = new Core();

    public Core getCore() {
        return core;
    }

    public static class Core {

        private final I18n i18n = new I18n();

        public I18n getI18n() {
            return i18n;
        }
    }

    public static class I18n {

        private Integer cacheSeconds;

        private String[] basenames;

        public Integer getCacheSeconds() {
            return cacheSeconds;
        }

        public void setCacheSeconds(Integer cacheSeconds) {
            this.cacheSeconds = cacheSeconds;
        }

        public String[] getBasenames() {
            return basenames;
        }

        public void setBasenames(String[] basenames) {
            this.basenames = basenames;
        }
    }
}
