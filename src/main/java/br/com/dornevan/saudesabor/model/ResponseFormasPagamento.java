package br.com.dornevan.saudesabor.model;

import java.util.List;

/**
 * Holds an error String, a message and the list of Formas_pagamento. Since
 * Formas_pagamento.toString returns the name, the list's entries render as their names wherever
 * toString is used.
 */
public class ResponseFormasPagamento {
    private String erro;
    private String mensagem;
    private List<Formas_pagamento> formas_pagamento;

    public void setErro(String erro) {
        this.erro = erro;
    }

    public String getErro() {
        return erro;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setFormas_pagamento(List<Formas_pagamento> formas_pagamento) {
        this.formas_pagamento = formas_pagamento;
    }

    public List<Formas_pagamento> getFormas_pagamento() {
        return formas_pagamento;
    }

}
