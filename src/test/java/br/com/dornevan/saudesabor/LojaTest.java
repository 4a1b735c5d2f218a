/*
 * Robolectric tests of the logged-in shop: the dashboard's points and ranking, the category and
 * product lists, favourites, and the fragment each menu entry shows. The static helpers lista and
 * abrirCategoria are also used by CarrinhoTest to reach a product list. Every list is awaited
 * until the server's data has arrived and at least one row is laid out, because rows are read by
 * position with getChildAt.
 */
package br.com.dornevan.saudesabor;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dornevan.saudesabor.ui.login.ListaProdutosActivity;
import br.com.dornevan.saudesabor.ui.login.MainActivity;
import br.com.dornevan.saudesabor.ui.login.ui.dashboard.DashboardFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.CarrinhoFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.ComprasFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.FavoritosFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.HistoricoComprasFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.LeitorNutrientesFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.MinhaListaFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.PainelAnunciosFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LojaTest extends TesteBase {

    /** Waits until the list holds this many rows and has laid out the first. */
    static RecyclerView lista(Activity activity, int id, int linhas) throws Exception {
        // A child count above 0 is needed because getChildAt(linha) returns only rows already laid
        // out, not items that are merely in the adapter.
        esperar(() -> activity.findViewById(id) != null
                && ((RecyclerView) activity.findViewById(id)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount() == linhas
                && ((RecyclerView) activity.findViewById(id)).getChildCount() > 0);
        return activity.findViewById(id);
    }

    /** Opens the products of the category in this row of the shop. */
    static ListaProdutosActivity abrirCategoria(MainActivity main, int linha) throws Exception {
        shadowOf(main).clickMenuItem(R.id.menu_compras);
        // The shop shows 4 categories; a tap on a row starts ListaProdutosActivity, which
        // abrirIniciada then picks up.
        lista(main, R.id.listaCategoriasRecyclerView, 4).getChildAt(linha).performClick();
        return TesteBase.<ListaProdutosActivity>abrirIniciada(main).get();
    }

    @Test
    public void dashboardMostraPontosERankingDoServidor() throws Exception {
        MainActivity main = entrar("maria@exemplo.jp", "senha123").get();
        assertEquals("Ranking: 2 de 3", texto(main, R.id.txtRanking));
        assertEquals("Pontos: 300", texto(main, R.id.txtPontosAcumulados));
        assertEquals("Maria", texto(main, R.id.txtNome).split(" ")[0]);
    }

    @Test
    public void toqueNaCategoriaAbreSeusProdutos() throws Exception {
        ListaProdutosActivity produtos = abrirCategoria(entrar("maria@exemplo.jp", "senha123").get(), 0);
        // Row 0 of the shop maps to category id "1", stored in the static ID_CATEGORIA.
        assertEquals("1", ListaProdutosActivity.ID_CATEGORIA);
        ImageView imagem = lista(produtos, R.id.recyclerView, 3).getChildAt(0).findViewById(R.id.imagem);
        assertEquals("Picanha (1 kg)", texto(produtos, R.id.txtNome));
        // The image loads after the row text, so it is awaited rather than asserted at once.
        esperar(() -> imagem.getDrawable() != null);
    }

    @Test
    public void favoritoDaListaApareceEmFavoritosEDesfavoritarORetira() throws Exception {
        MainActivity main = entrar("maria@exemplo.jp", "senha123").get();
        ListaProdutosActivity produtos = abrirCategoria(main, 0);
        // Row 1 of the first category is the Linguiça, the product the favourites screen must then
        // list.
        lista(produtos, R.id.recyclerView, 3).getChildAt(1).findViewById(R.id.btnFavoritar).performClick();
        esperarAlerta("Produto adicionado aos favoritos.");

        shadowOf(main).clickMenuItem(R.id.menu_favoritos);
        Button desfavoritar = lista(main, R.id.recyclerView, 1).getChildAt(0).findViewById(R.id.btnFavoritar);
        assertEquals("Linguiça toscana (800 g)", texto(main, R.id.txtNome));
        assertEquals("Desfavoritar", desfavoritar.getText().toString());
        desfavoritar.performClick();
        esperarAlerta("Produto removido dos favoritos.");
        // Unfavouriting the only favourite empties the list and shows the empty-list text.
        esperar(() -> "Sem Favoritos".equals(texto(main, R.id.text_notifications)));
    }

    @Test
    public void cadaEntradaDoMenuMostraSuaTela() throws Exception {
        MainActivity main = entrar("maria@exemplo.jp", "senha123").get();
        // The dashboard comes last because it is already showing at start. Placed first, its check
        // would pass without the click doing anything.
        Object[][] telas = {
                {R.id.menu_compras, ComprasFragment.class}, {R.id.menu_carrinho, CarrinhoFragment.class},
                {R.id.menu_favoritos, FavoritosFragment.class}, {R.id.menu_painel_anuncios, PainelAnunciosFragment.class},
                {R.id.menu_historico_compras, HistoricoComprasFragment.class}, {R.id.menu_minha_lista, MinhaListaFragment.class},
                {R.id.menu_leitor_nutrientes, LeitorNutrientesFragment.class}, {R.id.menu_dashboard, DashboardFragment.class}};
        for (Object[] tela : telas) {
            shadowOf(main).clickMenuItem((Integer) tela[0]);
            esperar(() -> {
                Fragment atual = main.getSupportFragmentManager().findFragmentById(R.id.container);
                // isResumed shows the replace transaction committed and the fragment fully
                // started, not only that it was added.
                return atual != null && atual.getClass() == tela[1] && atual.isResumed();
            });
        }
    }
}
