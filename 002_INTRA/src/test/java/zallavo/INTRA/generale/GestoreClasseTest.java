package zallavo.INTRA.generale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GestoreClasseTest
{
  @Test
  void classePerCodiceFornituraEFunzione()
  {
    GestoreClasse controllo = new GestoreClasse("TRA10", "C");
    assertEquals("zallavo.INTRA.main.MINTRA", controllo.getOwner());
    assertEquals(0, controllo.getLunghezza());
    GestoreClasse stampa = new GestoreClasse("tra10 ", "D");
    assertEquals("zallavo.INTRA.generale.StampaDiagnostici", stampa.getOwner());
    assertEquals(121, stampa.getLunghezza());

    assertEquals("", new GestoreClasse("TRA10", "X").getOwner());
    assertEquals("", new GestoreClasse("TRA11", "C").getOwner());
    assertEquals("", new GestoreClasse("TRA", "C").getOwner());
    assertEquals("", new GestoreClasse(null, "C").getOwner());
  }
}
