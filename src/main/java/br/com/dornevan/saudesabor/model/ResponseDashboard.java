/*
 * Holds dashboard figures alongside error and message: participant count, accumulated points,
 * consumed points and ranking position. Every figure is a String, so callers parse them before
 * doing arithmetic.
 */
package br.com.dornevan.saudesabor.model;

public class ResponseDashboard {

    private String erro;
    private String mensagem;
    /**
     * All four figures start null until a setter runs.
     */
    private String participantes;
    private String pts_acumulados;
    private String pts_consumo;
    /**
     * Ranking position is text as well, and no bounds or ordering are checked here.
     */
    private String pos_ranking;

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

    public void setParticipantes(String participantes) {
        this.participantes = participantes;
    }

    public String getParticipantes() {
        return participantes;
    }

    public void setPts_acumulados(String pts_acumulados) {
        this.pts_acumulados = pts_acumulados;
    }

    public String getPts_acumulados() {
        return pts_acumulados;
    }

    public void setPts_consumo(String pts_consumo) {
        this.pts_consumo = pts_consumo;
    }

    public String getPts_consumo() {
        return pts_consumo;
    }

    public void setPos_ranking(String pos_ranking) {
        this.pos_ranking = pos_ranking;
    }

    public String getPos_ranking() {
        return pos_ranking;
    }

}
