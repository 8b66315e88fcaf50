// Stand-in for the AHLocale library, written from this project's calls: the default locale's two-letter language code.
package de.amberhome.locale;

import java.util.Locale;

public class AHLocale {
    private Locale locale;

    public void Initialize() {
        locale = Locale.getDefault();
    }

    public String getISOCode() {
        return locale.getLanguage();
    }
}
