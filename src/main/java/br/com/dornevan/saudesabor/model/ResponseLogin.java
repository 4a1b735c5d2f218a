package br.com.dornevan.saudesabor.model;

/**
 * Login reply: on success the session token and the user; on failure erro "true" and mensagem.
 */
public class ResponseLogin {

    private String erro;
    private String mensagem;
    private String token;
    private Usuario usuario;

    public String getErro() {
        return erro;
    }

    public String getMensagem() {
        return mensagem;
    }

    public String getToken() {
        return token;
    }

    public Usuario getUsuario() {
        return usuario;
    }
}
