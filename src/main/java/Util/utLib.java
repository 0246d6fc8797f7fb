package Util;

/** Los mismos metodos genericos de utGen, con el nombre que usan otras pantallas. */
public class utLib extends utGen {
}
