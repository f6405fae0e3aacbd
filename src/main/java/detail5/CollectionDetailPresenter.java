/*
 * Presenter for the collection detail fragment that adds nothing beyond what FragmentPresenter
 * already provides.
 */
package detail5;

import com.selmero.reader.bookdetail.fragment.CollectionDetailFragment;
import com.selmero.reader.mvp.FragmentPresenter;

public class CollectionDetailPresenter extends FragmentPresenter
{
    public CollectionDetailPresenter(CollectionDetailFragment detailFragment)
    {
        super(detailFragment);
    }
}
