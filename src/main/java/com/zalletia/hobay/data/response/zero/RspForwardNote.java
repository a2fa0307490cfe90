/*
 * Text and title used when forwarding a note.
 */
package com.zalletia.hobay.data.response.zero;

public class RspForwardNote {
  public String note;
  public String fordwardTitle;
}
