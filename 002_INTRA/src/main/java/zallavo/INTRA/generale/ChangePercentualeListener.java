package zallavo.INTRA.generale;

public interface ChangePercentualeListener
{
  /*
   * Informa il listener sulla percentuale di avanzamento
   */
  public void updatePercentuale(int percentuale);


}
