/*
 * Maps a group to the feed items it shows. That is the featured item alone when the group has one;
 * otherwise it is the group's items in order, with list-type items expanded.
 */
package flipboard.gui.section;

import flipboard.model.FeedItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

import rx.functions.Func1;

class SectionFragment$27
  implements Func1
{
  final SectionFragment fragment;

  SectionFragment$27(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public Object call(Object input)
  {
    Group localGroup = (Group)input;
    // A featured item takes precedence even when the group also holds other items.
    if ((localGroup.featured != null) && (localGroup.featured.item != null))
      return Collections.singletonList(localGroup.featured.item);
    // list items are replaced by the items they refer to
    LinkedList localLinkedList = new LinkedList();
    Iterator localIterator = localGroup.items.iterator();
    while (localIterator.hasNext())
    {
      FeedItem localFeedItem = (FeedItem)localIterator.next();
      if (localFeedItem.isType("list"))
      {
        // The list item itself is dropped; only its referredByItems are kept, in their order.
        localLinkedList.addAll(localFeedItem.referredByItems);
        continue;
      }
      localLinkedList.add(localFeedItem);
    }
    return localLinkedList;
  }
}
