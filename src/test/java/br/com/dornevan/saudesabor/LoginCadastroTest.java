/*
 * Robolectric tests of sign-up, login and profile editing against the test server. Sign-up goes
 * through CadastrarUsuarioActivity, whose state spinner is filled from the server before any form
 * data is entered. Results are checked by logging in again and reading the user from the static
 * LoginActivity.responseLogin.
 */
package br.com.dornevan.saudesabor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.Spinner;

import br.com.dornevan.saudesabor.ui.login.CadastrarUsuarioActivity;
import br.com.dornevan.saudesabor.ui.login.LoginActivity;
import br.com.dornevan.saudesabor.ui.login.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginCadastroTest extends TesteBase {

    private CadastrarUsuarioActivity preencherCadastro(CadastrarUsuarioActivity cadastro) throws Exception {
        Spinner estados = cadastro.findViewById(R.id.spinnerZone);
        // The state list must be filled before selecting, or setSelection(2) would point past the
        // loaded entries.
        esperar(() -> estados.getCount() > 1);
        preencher(cadastro, R.id.firstName, "Paulo");
        preencher(cadastro, R.id.lastName, "Souza");
        preencher(cadastro, R.id.email, "paulo@exemplo.jp");
        preencher(cadastro, R.id.password, "paulo123");
        // Row 2 is the state the sign-up test later reads back as Shizuoka. No city is chosen,
        // hence the empty city.
        estados.setSelection(2);
        return cadastro;
    }

    @Test
    public void contaCadastradaNaTelaPodeEntrar() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Set to true first, so the assertion after the click proves the sign-up button resets
        // edit mode instead of finding it already false.
        CadastrarUsuarioActivity.EDIT_MODE = true;
        login.findViewById(R.id.btnCadastrar).performClick();
        assertEquals(false, CadastrarUsuarioActivity.EDIT_MODE);
        CadastrarUsuarioActivity cadastro = preencherCadastro(TesteBase.<CadastrarUsuarioActivity>abrirIniciada(login).get());
        ((CheckBox) cadastro.findViewById(R.id.checkTermosDeUso)).setChecked(true);
        cadastro.findViewById(R.id.btnCadastrarUsuario).performClick();

        esperarAlerta("Cadastro realizado com sucesso!").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar(cadastro::isFinishing);
        entrar("paulo@exemplo.jp", "paulo123");
        assertEquals("Shizuoka", LoginActivity.responseLogin.getUsuario().getEstado());
        assertEquals("", LoginActivity.responseLogin.getUsuario().getCity());
    }

    /** Native graphics, where a recycled bitmap can no longer be compressed, as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cadastroRecusadoFicaAbertoEReenviaAFoto() throws Exception {
        CadastrarUsuarioActivity cadastro = preencherCadastro(Robolectric.buildActivity(CadastrarUsuarioActivity.class).setup().get());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri foto = Uri.parse("content://galeria/foto.png");
        // The fake gallery URI returns a real 8x8 PNG, so the activity can decode and later
        // compress the photo.
        shadowOf(cadastro.getContentResolver()).registerInputStream(foto, new ByteArrayInputStream(png.toByteArray()));
        cadastro.selecionarGaleria();
        // Feeds the picker result straight back to the activity, as if the user had chosen the
        // image.
        shadowOf(cadastro).receiveResult(shadowOf(cadastro).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(foto));
        // This e-mail already belongs to the seeded customer, so the server refuses the first
        // attempt.
        preencher(cadastro, R.id.email, "maria@exemplo.jp");
        ((CheckBox) cadastro.findViewById(R.id.checkTermosDeUso)).setChecked(true);
        cadastro.findViewById(R.id.btnCadastrarUsuario).performClick();
        esperarAlerta("Este e-mail já está cadastrado.").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's button handler run, so the check below proves a refused sign-up keeps
        // the form open.
        shadowOf(getMainLooper()).idle();
        assertFalse(cadastro.isFinishing());

        preencher(cadastro, R.id.email, "paulo@exemplo.jp");
        // The second attempt must compress the same photo again. With native graphics a bitmap
        // recycled after the first attempt would fail here, and the stored user would have no
        // photo.
        cadastro.findViewById(R.id.btnCadastrarUsuario).performClick();
        esperarAlerta("Cadastro realizado com sucesso!");
        entrar("paulo@exemplo.jp", "paulo123");
        assertNotNull(LoginActivity.responseLogin.getUsuario().getPhoto());
    }

    @Test
    public void cepSelecionaEstadoCidadeEBairroQueEstejamNasListas() throws Exception {
        CadastrarUsuarioActivity cadastro = Robolectric.buildActivity(CadastrarUsuarioActivity.class).setup().get();
        Spinner estados = cadastro.findViewById(R.id.spinnerZone);
        Spinner cidades = cadastro.findViewById(R.id.city);
        esperar(() -> estados.getCount() > 1);
        // This postcode resolves to entries present in the lists, so all three fields are selected
        // from the lookup.
        preencher(cadastro, R.id.zipcode, "430-0926");
        cadastro.findViewById(R.id.pesquisarCEP).performClick();

        esperar(() -> "Sunayama-cho".equals(texto(cadastro, R.id.bairroAutoComplete)));
        assertEquals("Shizuoka", estados.getSelectedItem().toString());
        assertEquals("Hamamatsu", cidades.getSelectedItem().toString());

        // A postcode in a state that is not in the list, then a state without the postcode's city.
        preencher(cadastro, R.id.zipcode, "100-0001");
        cadastro.findViewById(R.id.pesquisarCEP).performClick();

        estados.setSelection(1);
        // The new state's 4 cities do not include the postcode's city, so the city spinner falls
        // back to position 0.
        esperar(() -> cidades.getCount() == 4);
        assertEquals(0, cidades.getSelectedItemPosition());
    }

    /** Logs in as the seeded customer, taps this view of the dashboard and waits for her city. */
    private CadastrarUsuarioActivity abrirEdicao(int toque) throws Exception {
        MainActivity main = entrar("maria@exemplo.jp", "senha123").get();
        main.findViewById(toque).performClick();
        CadastrarUsuarioActivity edicao = TesteBase.<CadastrarUsuarioActivity>abrirIniciada(main).get();
        // String.valueOf tolerates a null selection while the city list is still loading.
        // Toyohashi marks the user's own data as filled in.
        esperar(() -> "Toyohashi".equals(String.valueOf(((Spinner) edicao.findViewById(R.id.city)).getSelectedItem())));
        return edicao;
    }

    @Test
    public void edicaoMostraEstadoECidadeDoUsuarioESalva() throws Exception {
        // Tapping the name opens edit mode with the stored state Aichi preselected.
        CadastrarUsuarioActivity edicao = abrirEdicao(R.id.txtNome);
        assertEquals("Aichi", ((Spinner) edicao.findViewById(R.id.spinnerZone)).getSelectedItem().toString());

        preencher(edicao, R.id.telephone, "090-1111-2222");
        ((CheckBox) edicao.findViewById(R.id.checkTermosDeUso)).setChecked(true);
        edicao.findViewById(R.id.btnCadastrarUsuario).performClick();
        esperarAlerta("Cadastro atualizado com sucesso!");
        entrar("maria@exemplo.jp", "senha123");
        assertEquals("090-1111-2222", LoginActivity.responseLogin.getUsuario().getTelephone());
        // Only the phone changed; the city must survive the save unchanged.
        assertEquals("Toyohashi", LoginActivity.responseLogin.getUsuario().getCity());
    }

    @Test
    public void edicaoComOutroEstadoCarregaSuasCidades() throws Exception {
        CadastrarUsuarioActivity edicao = abrirEdicao(R.id.fotoUsuario);
        Spinner cidades = edicao.findViewById(R.id.city);
        ((Spinner) edicao.findViewById(R.id.spinnerZone)).setSelection(2);
        esperar(() -> cidades.getCount() == 3);
        assertEquals(0, cidades.getSelectedItemPosition());
    }

    @Test
    public void senhaErradaMostraAMensagemDoServidor() throws Exception {
        telaDeLogin("maria@exemplo.jp", "errada");
        esperarAlerta("E-mail ou senha inválidos.");
        // A refused login must leave no response stored.
        assertNull(LoginActivity.responseLogin);
    }

    @Test
    public void termosNaoAceitosDaoOAlertaENadaEnviam() throws Exception {
        CadastrarUsuarioActivity cadastro = preencherCadastro(Robolectric.buildActivity(CadastrarUsuarioActivity.class).setup().get());
        cadastro.findViewById(R.id.btnCadastrarUsuario).performClick();
        esperarAlerta(cadastro.getString(R.string.voce_precisa_aceitar_termos));

        // The login failure proves the unaccepted sign-up never reached the server.
        telaDeLogin("paulo@exemplo.jp", "paulo123");
        esperarAlerta("E-mail ou senha inválidos.");
    }
}
