package app.table;

import app.table.parts.BorderPart;

/**
 * Per-name holder of node realizer parts. Only name is fixed at construction. Every other field is
 * assigned afterwards, by package code or, for borderPart, by any caller.
 */
public final class
    RealizerConfig
{
    final String              name;
    LabelPart                 labelPart;
    EdgeLabelPart             edgeLabelPart;
    PortPart                  portPart;
    NodePart                  nodePart;
    SelectionPart             selectionPart;
    DecoratorPart             decoratorPart;
    LayoutPart                layoutPart;
    ContentPart               contentPart;
    GroupPart                 groupPart;
    HandlePart                handlePart;
    ShapePart                 shapePart;
    public BorderPart         borderPart;
    PaintPart                 paintPart;
    UpdatePart                updatePart;
    StylePart                 stylePart;
    TextPart                  textPart;
    ModelPart                 modelPart;


    RealizerConfig(String  n) { name = n; }
}
