package zallavo.INTRA.generale;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CkPartitaIvaTest
{
  @Test
  void controlPartIvaVerificaIlCarattereDiControllo()
  {
    CkPartitaIva ck = new CkPartitaIva();
    assertTrue(ck.controlPartIva("01234567897"));
    assertFalse(ck.controlPartIva("01234567898"));
    // somma multipla di 10: il carattere di controllo e' 0
    assertTrue(ck.controlPartIva("10000000090"));
    assertFalse(ck.controlPartIva("10000000091"));
    assertFalse(ck.controlPartIva("00000000000"));
    assertFalse(ck.controlPartIva("0123456789A"));
    assertFalse(ck.controlPartIva("0123"));
  }
}
