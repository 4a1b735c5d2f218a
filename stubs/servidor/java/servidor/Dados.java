// Stand-in for the app's web API, used by the tests and the start runner.
// The in-memory data of one server instance, read by Gson from dados.json.
package servidor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class Dados {
    List<Estado> estados = new ArrayList<>();
    List<Cep> ceps = new ArrayList<>();
    List<Categoria> categorias = new ArrayList<>();
    List<Produto> produtos = new ArrayList<>();
    List<FormaEnvio> formasEnvio = new ArrayList<>();
    List<FormaPagamento> formasPagamento = new ArrayList<>();
    List<Cliente> clientes = new ArrayList<>();

    static class Estado {
        String zone_id, estado, code;
        List<Cidade> cidades = new ArrayList<>();
    }

    static class Cidade {
        String cidade;
        List<String> bairros = new ArrayList<>();
    }

    static class Cep {
        String cep, estado, cidade, bairro;
    }

    static class Categoria {
        String category_id, category, cor;
    }

    /** Sent in produtos and listarFavoritos, with product_image added; a null date is left out of the JSON. */
    static class Produto {
        String product_id, category_id, product, valor, points, date;
    }

    static class FormaEnvio {
        String id, forma, price;
        List<String> datas = new ArrayList<>();
        List<String> horarios = new ArrayList<>();
    }

    static class FormaPagamento {
        String id, forma, st_paypal;
    }

    static class Cliente {
        String customer_id, firstname, lastname, email, password, telephone, company;
        String postcode, address_1, address_2, city, estado, zone_id, photo;
        int pts_acumulados, pts_consumo;
        List<EnderecoCliente> enderecos = new ArrayList<>();
        /** Product ids, in the order they were added. */
        transient Set<String> favoritos = new LinkedHashSet<>();
    }

    /** Sent as is in enderecos. */
    static class EnderecoCliente {
        String address_id, address_1, address_2, city, postcode, estado;
    }

    Estado estadoPorId(String zoneId) {
        for (Estado e : estados) if (e.zone_id.equals(zoneId)) return e;
        return null;
    }

    Produto produto(String id) {
        for (Produto p : produtos) if (p.product_id.equals(id)) return p;
        return null;
    }

    Cliente cliente(String id) {
        for (Cliente c : clientes) if (c.customer_id.equals(id)) return c;
        return null;
    }

    Cliente clientePorEmail(String email) {
        for (Cliente c : clientes) if (c.email != null && c.email.equalsIgnoreCase(email)) return c;
        return null;
    }
}
