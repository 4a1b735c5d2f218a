/*
 * Pairs a locale code with a display name: toString shows the name, and getLocale returns the
 * code.
 */
package br.com.dornevan.saudesabor.model;

public class Idioma {

    private String locale;
    private String idioma;

    public Idioma(String locale, String idioma) {
        this.locale = locale;
        this.idioma = idioma;
    }

    public String getLocale() {
        return locale;
    }

    @Override
    public String toString() {
        return this.idioma;
    }
}
