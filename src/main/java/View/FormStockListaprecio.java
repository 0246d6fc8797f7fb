package View;

import Util.InterfaceProductos;

/**
 * Stock y lista de precios: los productos con su stock por deposito y lote; la fila elegida (ENTER o doble clic)
 * vuelve por locProducto(codigo, deposito, lote) de la ventana que la abrio.
 */
public class FormStockListaprecio extends jDialogBuscar {

    public FormStockListaprecio(java.awt.Dialog parent, boolean modal, int tipo) {
        super(parent, modal, "Stock y lista de precios", "select trim(pro_codori), trim(pro_detalle), coalesce(sto_deposito,0),"
                + " coalesce(trim(sto_lote),'0'), coalesce(sto_cantidad,0), pro_coststo, pro_venta2 from productos"
                + " left join depstock on upper(sto_codprod)=upper(pro_codori) where pro_borrado=0 order by pro_detalle, sto_deposito, sto_lote",
                new String[]{"Código", "Detalle", "Depósito", "Lote", "Stock", "Costo", "Precio base"}, null);
    }

    @Override
    void elegir() {
        int fila = tabla.getSelectedRow() >= 0 ? tabla.getSelectedRow() : 0;
        if (fila < tabla.getRowCount()) {
            ((InterfaceProductos) getOwner()).locProducto(String.valueOf(tabla.getValueAt(fila, 0)),
                    ((Number) tabla.getValueAt(fila, 2)).intValue(), String.valueOf(tabla.getValueAt(fila, 3)));
            dispose();
        }
    }
}
