package formularios;

/** Pantalla de venta a credito. Aqui solo el nombre que importa FormListadoParaAprobar. */
public class FormDetalleventaNew {
}
