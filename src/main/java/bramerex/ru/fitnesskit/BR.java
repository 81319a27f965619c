package bramerex.ru.fitnesskit;

/** The binding variable ids, numbered as the data binding compiler numbers them (see DataBinderMapperImpl). */
public class BR {
  /**
   * _all is 0, the id that means every variable; the others follow alphabetically from 1.
   */
  public static final int _all = 0;
  public static final int card = 1;
  public static final int cardItem = 2;
  public static final int client = 3;
  public static final int data = 4;
  public static final int friend = 5;
  public static final int item = 6;
  public static final int lesson = 7;
  public static final int money = 8;
  public static final int payment = 9;
  public static final int presenter = 10;
  public static final int user = 11;
}
