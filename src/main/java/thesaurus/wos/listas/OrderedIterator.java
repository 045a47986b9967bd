package thesaurus.wos.listas;

import java.util.Iterator;

/**
 * An Iterator that can also step backwards, through hasPrevious and previous.
 */
public 
interface OrderedIterator
          extends Iterator
{

  // Similar methods to a bi-directional Iterator:

  public abstract boolean 
  hasPrevious();
  
  
  public abstract Object 
  previous();
  

}

/****************************************************************************
*
* End of OrderedIterator.java
*
****************************************************************************/
