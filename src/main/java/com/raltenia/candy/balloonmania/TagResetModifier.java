/*
 * Builds entities from one texture region and labels each with a fixed tag string, and passes a
 * parent's children that carry that tag to c. The inherited hooks a(Object), b() and b(Object)
 * forward to setupEntity, createEntity and resetEntity.
 */
package com.raltenia.candy.balloonmania;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public class TagResetModifier extends org.andengine.f.a.f.a
{
	private String tag;
	private org.andengine.opengl.c.c.f textureRegion;
	public TagResetModifier(final org.andengine.opengl.c.c.f textureRegion, final String tag)
	{
		this.textureRegion = textureRegion;
		this.tag = tag;
	}
	
	protected org.andengine.c.g.e createEntity()
	{
		return new org.andengine.c.g.e(0, 0, textureRegion.k(), GameResources.getInstance().vertexBufferObjectManager);
	}
	
	public synchronized void resetTaggedChildren(final a_2 parent)
	{
		// Walks the children from the last index down to 0. A null child or a null N() value is
		// skipped, and only an exact equals match on tag is passed to c.
		for(int i = parent.B() - 1; i >= 0; i--)
		{
			final b_2 child = parent.e(i);
			if(child != null && child.N() != null)
			{

				if(child.N().equals(tag))
				{
					c(child);
				}
			}
		}
	}
	
	protected void setupEntity(final org.andengine.c.g.e entity)
	{
		entity.k_();
		entity.a(tag);
		entity.a(false);
		entity.F();
	}
	
	@Override
	protected void a(Object item)
	{
		setupEntity((org.andengine.c.g.e)item);
	}
	
	
	@Override
	protected Object b()
	{
		return createEntity();
	}

	@Override
	protected void b(Object item)
	{
		resetEntity((org.andengine.c.g.e)item);
	}

	protected void resetEntity(org.andengine.c.g.e entity)
	{
	
		entity.a((Object) null);
		entity.a(false);
		entity.c(true);
	}

	
}
