/*
 * Four alert kinds, each carrying the fixed title text that CustomAlert.showService puts on its
 * dialog.
 */
package br.com.dornevan.saudesabor.utils.components.alert;

public enum TipoAlertaEnum {
    SUCESSO("Sucesso"), ALERTA("Alerta"), INFORMACAO("Informação"), ERROR("Error");

    private String mRepresentative;

    TipoAlertaEnum(String representative) {
        this.mRepresentative = representative;
    }

    public String getRepresentative() {
        return mRepresentative;
    }
}
